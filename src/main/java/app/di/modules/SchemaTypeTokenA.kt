package app.di.modules

import app.repository.PlacementRepository
import org.kodein.type.TypeReference

/**
 * Equal to any other token whose type argument is PlacementRepository.
 */
class SchemaTypeTokenA : TypeReference<PlacementRepository>()
