package com.telrofen.welcome_sdk.ui.id_capture

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.telrofen.camera.IncodeCamera
import com.telrofen.camera.analysis.document.DocumentAnalysisEvent
import com.telrofen.camera.analysis.document.DocumentAnalyzer

/** Builds the ID capture's camera: bound to the screen's lifecycle, its frames go through the document analyzer. */
object IncodeCameraProvider {

    fun generateIncodeCamera(
        context: Context,
        lifecycleOwner: LifecycleOwner,
        documentAnalyzer: DocumentAnalyzer,
    ): IncodeCamera<DocumentAnalysisEvent> = IncodeCamera(context, lifecycleOwner, documentAnalyzer)
}
