package com.example.data

import com.example.data.remote.response.PerfilResponse
import com.example.domain.User
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertThrows
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class DatamappersTest {
    private val full = PerfilResponse(7, "ana@example.com", "52", "5512345678", "Ana", "López",
        "15/03/1990", "06700", "F", "01/02/2023 10:20:30")

    @Test
    fun `a full profile maps every field`() {
        val user = full.toDomainUser()
        // The expected dates are parsed with the patterns that PerfilResponse states. In this case
        // esCliente comes out true and both facebook and google come out false.
        assertEquals(User(7, "ana@example.com", "52", "5512345678", "Ana", "López",
            SimpleDateFormat("dd/MM/yyyy").parse("15/03/1990"), "06700", User.Genre.FEMALE,
            false, false, true, SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse("01/02/2023 10:20:30")), user)
        assertEquals(User.Genre.MALE, full.copy(genero = "M").toDomainUser().genre)
    }

    @Test
    fun `missing fields take their defaults`() {
        val before = Date()
        val user = PerfilResponse(8, null, null, null, null, null, null, null, null, null).toDomainUser()
        // Null strings become empty, except companyCode, which falls back to "1".
        assertEquals(listOf("", "1", "", "", ""), listOf(user.mail, user.companyCode, user.phone, user.name, user.lastName))
        assertNull(user.birthDate)
        assertEquals(User.Genre.OMIT, user.genre)
        // A missing registration date becomes the time of the mapping, so it must lie between the
        // time taken before the call and the time taken after it.
        assertTrue(user.fechaRegistro.time in before.time..Date().time)
    }

    @Test
    fun `a malformed date throws ParseException`() {
        // "1990-03-15" doesn't fit "dd/MM/yyyy", and the exception reaches the caller.
        assertThrows(ParseException::class.java) { full.copy(fechaNacimiento = "1990-03-15").toDomainUser() }
    }
}
