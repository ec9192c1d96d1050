package com.syletia.olx.login.usecase

/** Logs the user out (AppModuleUseCasesProvider's call). */
interface LogOutUserUseCase {
    suspend operator fun invoke(): Result<Unit>
}
