/*
 * Unchecked runtime exception raised for authentication failures, carrying only a message.
 */
package top.dravolio.doctor.client.session

class AuthenticationException(msg:String) : RuntimeException(msg)
