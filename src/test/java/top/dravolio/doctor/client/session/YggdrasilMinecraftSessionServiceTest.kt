/*
 * Exercises sign-in, refresh and validate against a local YggdrasilStandIn that knows one account.
 */
package top.dravolio.doctor.client.session

import java.util.UUID
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith
import kotlin.test.assertFalse
import kotlin.test.assertNotEquals
import kotlin.test.assertTrue
import stubs.YggdrasilStandIn

class YggdrasilMinecraftSessionServiceTest {
    @Test
    fun `sign in, refresh and validate`() = YggdrasilStandIn(0, mapOf("steve" to "secret")).start().use { server ->
        val service = YggdrasilMinecraftSessionService("http://127.0.0.1:${server.port}")
        val session = service.authenticate("steve", "secret")
        // The profile id is expected to be the name-based UUID of the username's bytes.
        assertEquals(UUID.nameUUIDFromBytes("steve".toByteArray()) to "steve", session.profile.id to session.profile.name)
        assertEquals(
            "Invalid credentials. Invalid username or password.",
            assertFailsWith<AuthenticationException> { service.authenticate("steve", "wrong") }.message
        )
        // Refresh keeps the client token but issues a new access token. After that the old session
        // no longer validates and cannot be refreshed again, so these steps must stay in this
        // order.
        val refreshed = service.refresh(session)
        assertNotEquals(session.accessToken, refreshed.accessToken)
        assertEquals(session.clientToken, refreshed.clientToken)
        assertFalse(service.validate(session))
        assertTrue(service.validate(refreshed))
        assertEquals("Invalid token.", assertFailsWith<AuthenticationException> { service.refresh(session) }.message)
    }
}
