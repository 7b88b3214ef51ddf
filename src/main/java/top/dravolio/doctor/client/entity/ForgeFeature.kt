package top.dravolio.doctor.client.entity

/**
 * How a Forge server lists its mods: FML in the status's modinfo (1.12 and before), FML2 in its
 * forgeData.
 */
enum class ForgeFeature {
    /**
     * Only toServerInfo chooses between these, by which status field is present.
     */
    FML, FML2
}
