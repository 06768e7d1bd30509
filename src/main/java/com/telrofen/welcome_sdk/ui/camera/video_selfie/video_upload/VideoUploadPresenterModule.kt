/*
 * Dagger module that supplies the view passed to its constructor wherever VideoUploadContract.View
 * is injected.
 */
package com.telrofen.welcome_sdk.ui.camera.video_selfie.video_upload

import dagger.Module
import dagger.Provides

@Module
class VideoUploadPresenterModule(val mView: VideoUploadContract.View) {

	@Provides
	fun provideVideoUploadView(): VideoUploadContract.View {
        return mView
	}
}
