package com.telrofen.welcome_sdk.data.local

/**
 * The kind of document an ID scan was sent as, carried by a scan classification error so the
 * capture screen can tell which status to show.
 */
enum class TypeOfID {
    ID,
    ID_CARD,
    PASSPORT,
    DOCUMENT
}
