package com.dorbeno.app.usecase;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Use case that allows rendering strings and providing text template for its formatting.
 */
public interface ShareTextProvider {

    /**
     * Returns the text template.
     * @return Text template {@link String}.
     */
    String getTemplate();

    /**
     * Renders strings, requires values map as input.
     * @param map Input values.
     * @param onRenderFinished Called with render results.
     */
    void render(final Map<String, String> map, final Function1<? super String, Unit> onRenderFinished);
}
