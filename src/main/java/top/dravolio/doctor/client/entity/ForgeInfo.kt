/*
 * Pairs a ForgeFeature value with a map of string keys to string values; it holds no logic.
 */
package top.dravolio.doctor.client.entity

data class ForgeInfo(
    val forgeFeature: ForgeFeature,
    val modMap: Map<String, String>
)
