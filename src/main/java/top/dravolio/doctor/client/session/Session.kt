/*
 * Pairs a player profile with its access and client tokens.
 */
package top.dravolio.doctor.client.session

class Session(val profile:GameProfile,val accessToken: String,val clientToken: String) {

}
