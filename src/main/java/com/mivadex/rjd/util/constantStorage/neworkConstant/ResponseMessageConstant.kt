/*
 * Each constant pairs an English message text with a Russian text for the same case. The cases
 * cover sign-in, sign-up, booking and email-change errors.
 */
package com.mivadex.rjd.util.constantStorage.neworkConstant

object ResponseMessageConstant {
    val SIGN_IN_NO_USER_WITH_SUCH_EMAIL = Pair("No user with this email", "Пользователя с таким Email не существует")
    val AUTH_WRONG_PASSWORD = Pair("Wrong password", "Неверный пароль")
    val SIGN_UP_EMAIL_ALREADY_EXIST = Pair("User with the same email address already exists", "Пользователь с таким Email уже зарегистрирован в системе")
    val PERFORM_RECORD_ALREADY_RECORDING = Pair("Already Recording", "Вы уже записаны на это время")
    val PERFORM_RECORD_MORE_THAN_TWO = Pair("More than two","Уважаемые клиенты, запись осуществляется не более чем на два занятия")
    val PERFORM_RECORD_NO_PLACE = Pair("No place", "К сожалению на это время все места уже заняты")
    /**
     * Shares its Russian text with SIGN_UP_EMAIL_ALREADY_EXIST but has a different English text.
     */
    val CHANGE_EMAIL_ERROR_EXIST = Pair("Email user false", "Пользователь с таким Email уже зарегистрирован в системе")

}
