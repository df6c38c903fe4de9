package app.di.modules

import app.statement.StatementStore
import org.kodein.type.TypeReference

/**
 * Equal to any other token whose type argument is StatementStore.
 */
class ParserTypeTokenA : TypeReference<StatementStore>()
