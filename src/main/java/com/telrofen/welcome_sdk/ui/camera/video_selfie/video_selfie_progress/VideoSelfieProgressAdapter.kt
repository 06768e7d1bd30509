package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_selfie_progress

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.databinding.OnboardSdkVideoSelfieProgressItemBinding
import com.telrofen.welcome_sdk.ui.camera.video_selfie.VideoSelfieScanState

/**
 * The video selfie's steps as the screen's progress bar shows them, in the order they started; a
 * finished step shows its check icon.
 */
class VideoSelfieProgressAdapter : RecyclerView.Adapter<VideoSelfieProgressAdapter.ViewHolder>() {

    private val items = mutableListOf<VideoSelfieProgressItem>()

    class ViewHolder(val binding: OnboardSdkVideoSelfieProgressItemBinding) : RecyclerView.ViewHolder(binding.root)

    /** Sets [scanState]'s step to [state], adding the step the first time it is seen. */
    fun update(scanState: VideoSelfieScanState, state: VideoSelfieProgressItemState) {
        val index = items.indexOfFirst { it.videoSelfieScanState == scanState }
        if (index < 0) {
            items.add(VideoSelfieProgressItem(scanState, state))
            notifyItemInserted(items.lastIndex)
        } else {
            items[index] = items[index].copy(state = state)
            notifyItemChanged(index)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(OnboardSdkVideoSelfieProgressItemBinding.inflate(LayoutInflater.from(parent.context), parent))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val state = items[position].state
        holder.binding.ivVsProgressItemIcon.setImageResource(R.drawable.onboard_sdk_ic_capture_success)
        holder.binding.ivVsProgressItemIcon.visibility =
            if (state == VideoSelfieProgressItemState.DONE) View.VISIBLE else View.INVISIBLE
    }

    override fun getItemCount(): Int = items.size
}
