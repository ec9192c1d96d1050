/*
 * Maps string keys to employer data and to posting company names.
 */
package jobad.model

data class JobAdAdditionalData(val employers: Map<String, EmployerData>, val postingCompanyNames: Map<String, String>
)
