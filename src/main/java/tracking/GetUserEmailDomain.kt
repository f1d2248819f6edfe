package tracking

class GetUserEmailDomain {
  fun getDomain(params: Params): String {
    return params.userEmail.substringAfter("@")
  }

  data class Params(
    val userEmail: String
  )
}
