package bratevo

/** The use cases the account module takes from the app (AppModuleUseCasesProvider implements it). */
interface UseCasesProvider {
    suspend fun getGetPendingTransactionsForUkraineUseCase(): Result<Int>

    suspend fun getLogOutUserUseCase(): Result<Unit>
}
