/*
 * Converts a profile response into the domain User, defaulting missing text to empty strings, the
 * country code to "1" and the registration date to now.
 */
package com.example.data

import com.example.data.remote.response.PerfilResponse
import com.example.domain.User
import java.text.SimpleDateFormat
import java.util.Date

fun PerfilResponse.toDomainUser() = User(
    idcliente = idUsuario,
    mail = this.correo ?: "",
    companyCode = this.codigoPais ?: "1",
    phone = this.celular ?: "",
    name = this.nombre ?: "",
    lastName = this.apellidos ?: "",
    birthDate = this.fechaNacimiento?.let { SimpleDateFormat("dd/MM/yyyy").parse(it) },
    cp = this.cp,
    genre = when (this.genero) {
        // Genre matches only on each enum's own genre value, so any other value, including null,
        // becomes OMIT.
        User.Genre.MALE.genre -> User.Genre.MALE
        User.Genre.FEMALE.genre -> User.Genre.FEMALE
        else -> User.Genre.OMIT
    },
    false,
    false,
    esCliente = true,
    fechaRegistro = if (this.fechaRegistro == null) Date() else SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(this.fechaRegistro)
)
