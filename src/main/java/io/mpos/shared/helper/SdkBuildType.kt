/*
 * The two kinds the SDK can be built as: debug or release.
 */
package io.mpos.shared.helper

enum class SdkBuildType { DEBUG, RELEASE }
