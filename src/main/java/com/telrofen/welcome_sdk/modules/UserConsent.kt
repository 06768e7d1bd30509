package com.telrofen.welcome_sdk.modules

/**
 * Module configuration for the user consent screen
 */
public class UserConsent(
    title: String? = null,
    content: String? = null
) : BaseModule(module = Modules.USER_CONSENT) {

    public val title: String? = title

    public val content: String? = content

    /** Builder for `UserConsent` configuration */
    public class Builder {
        private var title: String? = null
        private var content: String? = null

        /** @param title the consent's title */
        public fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /** @param content the consent's text */
        public fun setContent(content: String?): Builder {
            this.content = content
            return this
        }

        public fun build(): UserConsent = UserConsent(title, content)
    }
}
