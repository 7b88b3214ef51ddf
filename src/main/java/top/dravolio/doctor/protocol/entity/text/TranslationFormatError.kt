/*
 * Exception messages for TranslationChat parsing failures; extending IllegalArgumentException lets
 * generic argument handlers catch them.
 */
package top.dravolio.doctor.protocol.entity.text

class TranslationFormatError : IllegalArgumentException {
    constructor(component: TranslationChat, message: String) : super(String.format("Error parsing: %s: %s", component, message))
    /**
     * Reports an out-of-range index; the component appears in the message through its toString.
     */
    constructor(component: TranslationChat, index: Int) : super(String.format("Invalid index %d requested for %s", index, component))
    constructor(component: TranslationChat, cause: Throwable) : super(String.format("Error while parsing: %s", component), cause)
}
