package mappers

// Held by the repositories, which map their responses themselves.
class ConfigMapper
