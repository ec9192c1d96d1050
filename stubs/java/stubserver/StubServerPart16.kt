package stubserver

/* The stand-in server's endpoints for services and bookings. */
object StubServerPart16 {
    fun register(server: StubServer) {
    }
}
