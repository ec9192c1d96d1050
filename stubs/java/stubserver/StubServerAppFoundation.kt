package stubserver

/* The stand-in server's endpoints for the app's foundation services (bug tracker, parameters, strings): none. */
object StubServerAppFoundation {
    fun register(server: StubServer) {
    }
}
