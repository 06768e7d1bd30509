package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the dynamic forms: screens of questions whose answers are sent one by one
 */
public class DynamicForms(
    screens: List<Screen> = emptyList()
) : BaseModule(module = Modules.DYNAMIC_FORMS) {

    public val screens: List<Screen> = screens

    /** One page of the form */
    public class Screen(
        public val title: String,
        public val preventHumanValidation: Boolean,
        public val questions: List<Question>
    ) {
        /** One question; [id] is the key its answer is sent under */
        public class Question(
            public val id: String,
            public val text: String,
            public val inputType: InputType,
            public val predefinedInputType: PredefinedInputType? = null
        )
    }

    /** The kind of input a question asks for */
    public enum class InputType {
        TEXT,
        DATE,
        PHONE,
        COUNTRY,
        YES_NO;

        public companion object {
            /** The input type named [value], case and dashes aside; null for an unknown one */
            @JvmStatic
            public fun fromValue(value: String?): InputType? = byName(entries, value)
        }
    }

    /** The format a text question's answer must have */
    public enum class PredefinedInputType {
        TEXT,
        NUMBER,
        EMAIL,
        CPF;

        public companion object {
            /** The predefined type named [value], case and dashes aside; null for an unknown one */
            @JvmStatic
            public fun fromValue(value: String?): PredefinedInputType? = byName(entries, value)
        }
    }

    /** Builder for `DynamicForms` configuration */
    public class Builder {
        private val screens = mutableListOf<Screen>()

        /** @param screens the form's pages, in the order they are shown */
        public fun addScreens(screens: List<Screen>?): Builder {
            screens?.let { this.screens.addAll(it) }
            return this
        }

        public fun build(): DynamicForms = DynamicForms(screens.toList())
    }
}

private fun <E : Enum<E>> byName(values: List<E>, value: String?): E? {
    val name = value?.trim()?.replace('-', '_')?.uppercase() ?: return null
    return values.firstOrNull { it.name == name }
}
