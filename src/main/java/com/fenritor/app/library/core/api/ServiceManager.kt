package com.fenritor.app.library.core.api

/**
 * Service locator of the library: the start-up code registers each service under its name ("uc"
 * for UCServiceImpl, "upload" for UploadServiceImpl) and the ViewModels look it up by that name.
 */
class ServiceManager private constructor() {

    private val services = HashMap<String, FenritorService>()

    fun register(name: String, service: FenritorService) {
        services[name] = service
    }

    /**
     * Null when nothing was registered under name.
     */
    fun getService(name: String): FenritorService? {
        return services[name]
    }

    companion object {
        private val instance = ServiceManager()

        fun obtain(): ServiceManager {
            return instance
        }
    }
}
