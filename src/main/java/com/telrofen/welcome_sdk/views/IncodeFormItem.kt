package com.telrofen.welcome_sdk.views

import android.app.DatePickerDialog
import android.content.Context
import android.text.InputType
import android.util.AttributeSet
import android.util.Patterns
import android.view.View
import android.widget.AdapterView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import com.telrofen.welcome_sdk.R
import com.telrofen.welcome_sdk.commons.ui.adapter.FormAdapter
import com.telrofen.welcome_sdk.commons.utils.DateUtils
import java.util.Calendar

/**
 * One field of the SDK's forms: a title, then a text input, a drop-down of options or a date picker, and an error
 * line shown while the value doesn't fit the field's type.
 */
class IncodeFormItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    enum class FormType {
        NAME, STREET, HOUSE_NUM, US_POSTAL_CODE, BR_POSTAL_CODE, STATE, PHONE, EMAIL, SSN, CPF, SELECTOR
    }

    private val title = IncodeTextView(context)
    private val input = IncodeEditText(context)
    private val spinner = IncodeSpinner(context)
    private val error = IncodeTextView(context)

    private var fieldType = FormType.NAME
    private var optionValues: Array<String> = emptyArray()
    private var optionClickCallback: ((String) -> Unit)? = null

    init {
        orientation = VERTICAL
        title.setTextColor(ContextCompat.getColor(context, R.color.onboard_sdk_TextColorLabel))
        error.setTextColor(ContextCompat.getColor(context, R.color.onboard_sdk_state_destructive))
        error.visibility = View.GONE
        spinner.visibility = View.GONE
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(spinner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(error, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    fun setFieldType(type: FormType) {
        fieldType = type
        input.inputType = when (type) {
            FormType.PHONE -> InputType.TYPE_CLASS_PHONE
            FormType.EMAIL -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            FormType.NAME -> InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PERSON_NAME
            FormType.STREET, FormType.STATE ->
                InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS
            FormType.US_POSTAL_CODE, FormType.BR_POSTAL_CODE, FormType.SSN, FormType.CPF, FormType.HOUSE_NUM ->
                InputType.TYPE_CLASS_TEXT
            FormType.SELECTOR -> InputType.TYPE_NULL
        }
    }

    fun getFiledType(): FormType = fieldType

    fun getText(): String = input.text?.toString()?.trim() ?: ""

    fun setText(text: String) {
        input.setText(text)
    }

    fun updateTitleText(text: String) {
        title.text = text
    }

    fun updateErrorMessage(text: String) {
        error.text = text
    }

    /** Shows the options in a drop-down under the title; the first row is the label as a hint. */
    fun useAsSelector(
        optionsItems: Array<String>,
        optionsValues: Array<String>,
        labelField: String,
        optionClickCallback: ((String) -> Unit)? = null
    ) {
        fieldType = FormType.SELECTOR
        optionValues = optionsValues
        this.optionClickCallback = optionClickCallback
        title.text = labelField
        input.visibility = View.GONE
        spinner.visibility = View.VISIBLE
        spinner.adapter = FormAdapter(context, optionsItems, labelField, 0.toByte())
        spinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                if (position > 0) {
                    removeError()
                    this@IncodeFormItem.optionClickCallback?.invoke(optionValues[position - 1])
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
    }

    fun selectFirstOption() {
        if (spinner.adapter != null && spinner.adapter.count > 1) {
            spinner.setSelection(1)
            optionClickCallback?.invoke(optionValues[0])
        }
    }

    /** The shown text of the chosen option, or null while only the hint is shown. */
    fun getSpinnerSelectedItem(): String? =
        if (spinner.selectedItemPosition > 0) spinner.selectedItem as String else null

    /** The input takes no typing; a tap opens a date picker and the chosen date fills it in. */
    fun useAsDatePicker() {
        input.isFocusable = false
        input.isClickable = true
        input.setOnClickListener {
            val today = Calendar.getInstance()
            DatePickerDialog(
                context,
                R.style.DatePickerTheme,
                { _, year, month, dayOfMonth ->
                    input.setText(DateUtils.formatDateFromParts(year, month, dayOfMonth))
                    removeError()
                },
                today.get(Calendar.YEAR),
                today.get(Calendar.MONTH),
                today.get(Calendar.DAY_OF_MONTH)
            ).show()
        }
    }

    fun isValidString(): Boolean {
        val value = getText()
        return when (fieldType) {
            FormType.SELECTOR -> spinner.selectedItemPosition > 0
            FormType.EMAIL -> Patterns.EMAIL_ADDRESS.matcher(value).matches()
            FormType.PHONE -> value.count { it.isDigit() } >= 7 && Patterns.PHONE.matcher(value).matches()
            FormType.US_POSTAL_CODE -> US_POSTAL_CODE.matches(value)
            FormType.BR_POSTAL_CODE -> BR_POSTAL_CODE.matches(value)
            FormType.SSN -> SSN.matches(value)
            FormType.CPF -> CPF.matches(value)
            FormType.NAME -> value.isNotEmpty() && value.none { it.isDigit() }
            FormType.STREET, FormType.HOUSE_NUM, FormType.STATE -> value.isNotEmpty()
        }
    }

    fun showErrorMessage() {
        error.visibility = View.VISIBLE
    }

    fun removeError() {
        error.visibility = View.GONE
    }

    private companion object {
        val US_POSTAL_CODE = Regex("\\d{5}(-\\d{4})?")
        val BR_POSTAL_CODE = Regex("\\d{5}-?\\d{3}")
        val SSN = Regex("\\d{3}-?\\d{2}-?\\d{4}")
        val CPF = Regex("\\d{3}\\.?\\d{3}\\.?\\d{3}-?\\d{2}")
    }
}
