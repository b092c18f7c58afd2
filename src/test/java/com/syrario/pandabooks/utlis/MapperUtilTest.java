package com.syrario.pandabooks.utlis;

import com.syrario.pandabooks.AppTestBase;
import com.syrario.pandabooks.bean.Inmodel.OneParentsModel;

import org.junit.Test;

import static org.junit.Assert.assertNull;

/** Callers test JsonToT for null, so an empty or unparsable answer must give null, not throw. */
public class MapperUtilTest extends AppTestBase {

    @Test
    public void emptyOrUnparsableJsonGivesNull() {
        assertNull(MapperUtil.JsonToT("", OneParentsModel.class));
        assertNull(MapperUtil.JsonToT("<html>502 Bad Gateway</html>", OneParentsModel.class));
    }
}
