package com.syletia.olx.bratevo.usecase

/** The count of the user's pending transactions in Ukraine (AppModuleUseCasesProvider's call). */
interface GetPendingTransactionsForUkraineUseCase {
    suspend operator fun invoke(): Result<Int>
}
