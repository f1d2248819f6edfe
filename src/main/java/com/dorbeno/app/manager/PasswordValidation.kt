/*
 * Checks a password against four rules and reports each one as a flag: length 8 to 128, at least
 * one lowercase and one uppercase ASCII letter, and at least one character that is not an ASCII
 * letter. validate first tries one combined pattern. Only when that fails does it test each rule
 * on its own, so the flags show which rules failed while isValid stays false.
 */
package com.dorbeno.app.manager

import kotlin.text.Regex

class PasswordValidation(
    val isValid: Boolean = false,
    val isNotEmpty: Boolean = false,
    val isLengthAtLeast8: Boolean = false,
    val isLengthNotMore128: Boolean = false,
    val isUpperLowercaseValid: Boolean = false,
    val isDigitOrSymbolValid: Boolean = false
) {

    companion object {
        fun validate(password: String?): PasswordValidation {
            // A blank password, such as three spaces, counts as empty and returns every flag
            // false, even isLengthNotMore128.
            if (password == null || password.isBlank()) {
                return PasswordValidation(isNotEmpty = false)
            }
            // The lookaheads test the whole string at once. `.` does not match line breaks, so a
            // password that contains one fails here. Example: Passw0rd has 8 characters, one digit
            // and both letter cases, so every flag is true.
            return if (Regex("^.*(?=^.{8,128}\$)((?=.*[^a-zA-Z]))((?=.*[a-z]))((?=.*[A-Z])).*\$").matches(password)) {
                PasswordValidation(
                    isValid = true,
                    isNotEmpty = true,
                    isLengthAtLeast8 = true,
                    isLengthNotMore128 = true,
                    isUpperLowercaseValid = true,
                    isDigitOrSymbolValid = true
                )
            } else {
                // Example: password1 passes both length checks and the non-letter rule but has no
                // capital, so only isUpperLowercaseValid is false. A space, a symbol or an
                // accented letter such as é also counts as a non-letter.
                PasswordValidation(
                    isNotEmpty = true,
                    isLengthAtLeast8 = Regex(".{8,}$").matches(password),
                    isLengthNotMore128 = Regex("^.{0,128}$").matches(password),
                    isUpperLowercaseValid = Regex("^.*((?=.*[a-z]))((?=.*[A-Z])).*$").matches(
                        password
                    ),
                    isDigitOrSymbolValid = Regex("^.*((?=.*[^a-zA-Z])).*$").matches(password)
                )
            }
        }
    }

    //region Generated methods
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PasswordValidation) return false

        if (isValid != other.isValid) return false
        if (isNotEmpty != other.isNotEmpty) return false
        if (isLengthAtLeast8 != other.isLengthAtLeast8) return false
        if (isLengthNotMore128 != other.isLengthNotMore128) return false
        if (isUpperLowercaseValid != other.isUpperLowercaseValid) return false
        if (isDigitOrSymbolValid != other.isDigitOrSymbolValid) return false

        return true
    }

    override fun hashCode(): Int {
        var result = if (isValid) 1 else 0
        result = 31 * result + (if (isNotEmpty) 1 else 0)
        result = 31 * result + (if (isLengthAtLeast8) 1 else 0)
        result = 31 * result + (if (isLengthNotMore128) 1 else 0)
        result = 31 * result + (if (isUpperLowercaseValid) 1 else 0)
        result = 31 * result + (if (isDigitOrSymbolValid) 1 else 0)
        return result
    }

    override fun toString(): String {
        return "PasswordValidation(isValid=$isValid, isNotEmpty=$isNotEmpty, isLengthAtLeast8=$isLengthAtLeast8, isLengthNotMore128=$isLengthNotMore128, isUpperLowercaseValid=$isUpperLowercaseValid, isDigitOrSymbolValid=$isDigitOrSymbolValid)"
    }
    //endregion Generated methods
}
