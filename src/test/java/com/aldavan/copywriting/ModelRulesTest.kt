/*
 * Checks two model rules: a FeatureReq becomes a request map keyed by its serialized names with
 * whole numbers as Long, and the default drawing config lists no model id twice.
 */
package com.aldavan.copywriting

import com.aldavan.copywriting.ext.toRequestMap
import com.aldavan.copywriting.network.request.FeatureReq
import com.aldavan.copywriting.network.response.AiDrawingConfig
import org.junit.Assert.assertEquals
import org.junit.Test

class ModelRulesTest {
    @Test
    fun requestMapUsesSerializedNamesAndWholeNumbers() {
        val map = FeatureReq("hot").toRequestMap()
        // Map equality compares values with equals, so page and limit must be Long; an Int 1 would
        // not equal 1L.
        assertEquals(mapOf("theme" to "hot", "page" to 1L, "limit" to 20L), map)
    }

    @Test
    fun defaultDrawingModelsHaveDistinctIds() {
        val ids = AiDrawingConfig.def().model.map { it.id }
        // A set drops duplicates, so equal sizes mean every id is distinct; ids [1, 2, 2] would
        // give sizes 3 and 2 and fail.
        assertEquals(ids.size, ids.toSet().size)
    }
}
