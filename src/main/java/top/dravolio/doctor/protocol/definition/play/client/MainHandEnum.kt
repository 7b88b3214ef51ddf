/*
 * Maps integer ids to main-hand values: 0 to Left and 1 to Right.
 */
package top.dravolio.doctor.protocol.definition.play.client

enum class MainHandEnum(val id: Int) {
    Left(0),
    Right(1);

    companion object {
        fun getById(value: Int): MainHandEnum? {
            // Any other id, such as 2 or -1, yields null.
            return values().firstOrNull { it.id == value }
        }
    }
}
