/*
 * Holds fixed analytics strings as enums: event names, parameter keys, and the values recorded for
 * login method, notification source and payment type.
 */
package com.example.data.remote.source

class AnalyticsDataSource {

    /**
     * Each event name in type is its constant name lowercased, except ADD_PAYMENT, whose text is
     * add_payment_info.
     */
    enum class EventType(val type: String) {
        LOGIN("login"),
        SIGN_UP("sign_up"),
        SEARCH("search"),
        SELECT_CONTENT("select_content"),
        NOTIFICATIONS_SWITCH("notifications_switch"),
        ADD_PAYMENT("add_payment_info")
    }

    enum class Params(val param: String) {
        METHOD("method"),
        SEARCH_TERM("search_term"),
        CONTENT_TYPE_ITEM_ID("content_type__item_id"),
        NOTIFICATIONS_STATUS("notifications_status"),
        PAYMENT_TYPE("payment_type")
    }

    /**
     * For INTERMEDIO and EMAIL, the method text differs from the constant name, so name() and
     * method give different strings.
     */
    enum class LoginMethod(val method: String) {
        INTERMEDIO("Rutaviva"),
        FACEBOOK("Facebook"),
        GOOGLE("Google"),
        EMAIL("Correo Electrónico")
    }

    enum class IncidentsAndPushNotificationsMessages(val msg: String) {
        HOME_INCIDENTS_MARQUEE("Cintillo de notificaciones principal"),
        STOP_INCIDENTS_MARQUEE("Cintillo de notificaciones de parada"),
        ALERT("Alerta"),
    }

    enum class AddPaymentInfo(val msg: String) {
        PAYMENT_TYPE("Rutavivá")
    }
}
