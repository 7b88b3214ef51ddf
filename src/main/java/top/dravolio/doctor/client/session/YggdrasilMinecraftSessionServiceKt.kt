@file:JvmName("YggdrasilMinecraftSessionServiceKt")

package top.dravolio.doctor.client.session

import top.dravolio.doctor.client.yggdrasil.AuthenticateResponse

/**
 * Copies the selected profile and both tokens straight from the response.
 */
fun AuthenticateResponse.toSession():Session{
    return Session(this.selectedProfile, this.accessToken,this.clientToken)
}
