package apperror

/**
 * An error the app reports to a screen; [toException] gives the exception that the error views
 * map to their message (ui.error.ErrorView.showAppError).
 */
interface AppError {
    fun toException(): Exception
}
