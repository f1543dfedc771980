/*
 * Reads each public entry of the project's public.xml and checks its pinned id in two places. The
 * Robolectric app's resources must resolve the id to the same type and name. The generated R class
 * must hold the same id in the matching field.
 */
package com.aldavan.copywriting

import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import java.io.File
import javax.xml.parsers.DocumentBuilderFactory

/** Every id that public.xml pins (the first commit's R.java) names that resource in the packed resources and in R. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ResourcePinsTest {
    @Test
    fun pinnedIdsResolveToTheirResources() {
        val res = RuntimeEnvironment.getApplication().resources
        val pins = DocumentBuilderFactory.newInstance().newDocumentBuilder()
            .parse(File("../src/main/res/values/public.xml")).getElementsByTagName("public")
        for (i in 0 until pins.length) {
            val pin = pins.item(i).attributes
            val type = pin.getNamedItem("type").nodeValue
            val name = pin.getNamedItem("name").nodeValue
            // Long.decode reads a 0x-prefixed hex id, and toInt keeps the low 32 bits, which is
            // the int form that getResourceName and R fields use.
            val id = java.lang.Long.decode(pin.getNamedItem("id").nodeValue).toInt()
            assertEquals("$type/$name", "com.aldavan.copywriting:$type/$name", res.getResourceName(id))
            // R's nested classes are named R$type, and dots in a resource name become underscores
            // in the field name; a style Theme.App is the field Theme_App.
            val field = Class.forName("com.aldavan.copywriting.R\$$type").getField(name.replace('.', '_'))
            assertEquals("R.$type.$name", id, field.getInt(null))
        }
        // With no public tags the loop would pass without checking anything, so the count must
        // also exceed 800.
        assertTrue(pins.length > 800)
    }
}
