package com.telrofen.camera.commons.utils

/** Side of an ID document as told by the ID capture model. */
enum class Side {
    FRONT,
    BACK
}
