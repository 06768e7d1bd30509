package com.telrofen.welcome_sdk.data.remote.beans

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/** How the document picker offers one kind of document, as the server configures it; unknown JSON fields are skipped. */
@JsonIgnoreProperties(ignoreUnknown = true)
class DocumentConfig
