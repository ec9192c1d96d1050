package profileconfig

/** Where the employer profile's services are (EmployerProfileModule): the REST base URL and the GraphQL endpoint. */
class EmployerProfileConfig(
    val baseUrl: String,
    val graphqlUrl: String,
)
