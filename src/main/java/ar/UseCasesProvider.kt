package ar

/** The account module's use cases as OrderCountersProvider takes them: Ukraine's order counter. */
interface UseCasesProvider {
    fun getOrderCounterUseCase(): suspend () -> Result<Int>
}
