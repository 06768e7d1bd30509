package com.telrofen.welcome_sdk.ui.video_conference

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.telrofen.welcome_sdk.ModuleResultsBus
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ScreenName
import com.telrofen.welcome_sdk.databinding.OnboardSdkVideoConferenceBinding
import com.telrofen.welcome_sdk.modules.Modules
import com.telrofen.welcome_sdk.results.ResultCode
import com.telrofen.welcome_sdk.results.VideoConferenceResult
import com.telrofen.welcome_sdk.ui.BaseActivity
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.PublishSubject
import java.io.File

/**
 * The video call with an interviewer: the interviewer's video over the user's own, with mute, hang up and a chat
 * panel ([VideoConferenceChatFragment]) that reads [chatMessages] and sends through [userChatPublishSubject].
 */
class VideoConferenceActivity : BaseActivity(), VideoConferenceContract.View {

    override val screenName = ScreenName.UNUSED

    override val module = Modules.CONFERENCE

    override fun getConfig(): Config = super.getConfig().copy(
        resultOnClose = { VideoConferenceResult(ResultCode.USER_CANCELLED) }
    )

    /** Every message of the call so far, in the order they arrived. */
    val chatMessages: MutableList<VideoConferenceChatMessage> = mutableListOf()

    /** Each message as it is added to [chatMessages]. */
    val newChatMessagePublishSubject: PublishSubject<VideoConferenceChatMessage> = PublishSubject.create()

    /** The messages the user sends. */
    val userChatPublishSubject: PublishSubject<VideoConferenceChatMessage> = PublishSubject.create()

    private lateinit var presenter: VideoConferencePresenter
    private lateinit var binding: OnboardSdkVideoConferenceBinding
    private val disposables = CompositeDisposable()
    private var unreadMessages = 0

    override fun safeOnCreate(savedInstanceState: Bundle?) {
        super.safeOnCreate(savedInstanceState)
        binding = OnboardSdkVideoConferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)
        presenter = VideoConferencePresenter(this, repo)

        disposables.add(userChatPublishSubject.subscribe { presenter.sendChatMessage(it) })
        disposables.add(presenter.chatMessages.subscribe { onChatMessage(it) })

        binding.btnMute.setOnClickListener { it.isSelected = !presenter.toggleMicrophone() }
        binding.btnHangUp.setOnClickListener { presenter.endVideoConference() }
        binding.btnChat.setOnClickListener { showChat() }

        presenter.startVideoConference(
            this,
            intent.getStringExtra(EXTRA_API_KEY),
            intent.getStringExtra(EXTRA_SESSION_ID),
            intent.getStringExtra(EXTRA_TOKEN),
        )
    }

    private fun onChatMessage(message: VideoConferenceChatMessage) {
        chatMessages.add(message)
        if (supportFragmentManager.findFragmentById(R.id.container_chat_fragment) == null &&
            message.author == VideoConferenceChatMessageAuthor.INTERVIEWER
        ) {
            unreadMessages++
            binding.txtUnreadChatMessagesNumber.text = unreadMessages.toString()
            binding.txtUnreadChatMessagesNumber.visibility = View.VISIBLE
        }
        newChatMessagePublishSubject.onNext(message)
    }

    private fun showChat() {
        unreadMessages = 0
        binding.txtUnreadChatMessagesNumber.visibility = View.GONE
        supportFragmentManager.beginTransaction()
            .replace(
                R.id.container_chat_fragment,
                VideoConferenceChatFragment.newInstance(binding.interviewerName.text.toString(), File(cacheDir, AVATAR_FILE))
            )
            .addToBackStack(null)
            .commit()
    }

    override fun hideLoadingSpinner() {
        binding.loadingLayout.visibility = View.GONE
    }

    override fun showMyVideo(view: View) {
        binding.myContainer.removeAllViews()
        binding.myContainer.addView(view)
    }

    override fun showInterviewerVideo(view: View) {
        binding.interviewerContainer.removeAllViews()
        binding.interviewerContainer.addView(view)
    }

    override fun onVideoConferenceSet() {
        binding.btnChat.isEnabled = true
        binding.btnHangUp.isEnabled = true
    }

    override fun onVideoConferenceEnded(result: VideoConferenceResult) {
        ModuleResultsBus.publish(result)
        finish()
    }

    override fun safeOnDestroy() {
        disposables.clear()
        presenter.onDestroy()
        super.safeOnDestroy()
    }

    companion object {
        private const val EXTRA_API_KEY = "apiKey"
        private const val EXTRA_SESSION_ID = "sessionId"
        private const val EXTRA_TOKEN = "token"
        private const val AVATAR_FILE = "interviewer_avatar"

        /** Joins the call [sessionId] of the API key's account with the participant's [token]. */
        @JvmStatic
        fun start(context: Context, apiKey: String, sessionId: String, token: String) {
            context.startActivity(
                Intent(context, VideoConferenceActivity::class.java)
                    .putExtra(EXTRA_API_KEY, apiKey)
                    .putExtra(EXTRA_SESSION_ID, sessionId)
                    .putExtra(EXTRA_TOKEN, token)
            )
        }
    }
}
