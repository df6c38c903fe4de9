package app.ktor.plugins
