package com.telrofen.welcome_sdk.ui.aes

import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.view.ContextThemeWrapper
import androidx.recyclerview.widget.RecyclerView
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.ui.qes.QESDocumentsAdapter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(sdk = [35])
class SigningDocumentsListTest {

    private val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.Theme_AppCompat_Light)
    private val parent = FrameLayout(context)

    private fun <VH : RecyclerView.ViewHolder> row(adapter: RecyclerView.Adapter<VH>, position: Int): VH {
        val holder = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position))
        adapter.onBindViewHolder(holder, position)
        return holder
    }

    private fun RecyclerView.ViewHolder.text(id: Int): TextView = itemView.findViewById<TextView>(id)!!

    @Test
    fun aesListNumbersTheDocumentsAndOpensTheOneTapped() {
        val opened = mutableListOf<Int>()
        val adapter = DocumentsAdapter(onViewDocumentClicked = { opened.add(it) })
        assertEquals(0, adapter.itemCount)

        adapter.updatedNumberOfDocs(3)
        assertEquals(3, adapter.itemCount)
        val second = row(adapter, 1)
        assertEquals("Document 2", second.text(R.id.tvContractName).text.toString())
        assertEquals("View document", second.text(R.id.tvViewDoc).text.toString())

        second.text(R.id.tvViewDoc).performClick()
        assertEquals(listOf(1), opened)
    }

    @Test
    fun qesListKeepsItsCountOnANegativeUpdate() {
        val opened = mutableListOf<Int>()
        val adapter = QESDocumentsAdapter(onViewDocumentClicked = { opened.add(it) })
        adapter.updateNumberOfDocs(2)
        adapter.updateNumberOfDocs(-1)
        assertEquals(2, adapter.itemCount)

        val first = row(adapter, 0)
        assertEquals("Document 1", first.text(R.id.tvContractName).text.toString())
        first.text(R.id.tvViewDoc).performClick()
        assertEquals(listOf(0), opened)
    }
}
