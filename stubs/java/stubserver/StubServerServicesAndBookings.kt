package stubserver

/* The stand-in server's endpoints for services and bookings. */
object StubServerServicesAndBookings {
    fun register(server: StubServer) {
    }
}
