/*
 * Checks the greenDAO layer. Every DAO is found by reflecting over DaoSession's getters, and one
 * bean of each entity goes through both the session's generic calls and its typed DAO. Each round
 * fills every non-key property with values derived from the round number, so a stale value shows
 * up as a mismatch. Further tests check that a session without an identity scope returns new
 * objects on each load, and that PlateBeanDAL replaces and updates the stored list.
 */
package com.galdaro.xband.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.galdaro.xband.MyApplication;
import com.galdaro.xband.db.bean.PlateBean;
import com.galdaro.xband.db.dal.PlateBeanDAL;
import com.galdaro.xband.db.dao.DaoMaster;
import com.galdaro.xband.db.dao.DaoSession;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {

    private static DaoSession session() {
        return MyApplication.getInstance().getDaoSession();
    }

    @Test
    public void everyEntityRoundTripsThroughSessionAndTypedDao() throws Exception {
        DaoSession session = session();
        // The application hands out one shared session.
        assertSame(session, MyApplication.getInstance().getDaoSession());
        Set<Class<?>> entities = new HashSet<>();
        for (Method getter : DaoSession.class.getDeclaredMethods()) {
            // Only methods returning a DAO are used; other DaoSession methods are skipped.
            if (!AbstractDao.class.isAssignableFrom(getter.getReturnType())) continue;
            @SuppressWarnings("unchecked")
            AbstractDao<Object, Long> dao = (AbstractDao<Object, Long>) getter.invoke(session);
            // The entity class is the first type argument of the DAO's generic superclass,
            // AbstractDao<T, K>.
            Class<?> type = (Class<?>) ((ParameterizedType) dao.getClass().getGenericSuperclass())
                    .getActualTypeArguments()[0];
            // add returns false for a second DAO of the same entity, and the assertion then fails
            // with the getter's name.
            assertTrue(getter.getName(), entities.add(type));
            assertSame(type.getName(), dao, session.getDao(type));

            // generic calls of the session
            Object bean = type.newInstance();
            fill(bean, dao, 1);
            long id = session.insert(bean);
            // Right after insert, the identity scope hands back the same instance.
            assertSame(bean, session.load(type, id));
            fill(bean, dao, 2);
            session.update(bean);
            // clear empties the identity scope, so the next load reads the row into a new object,
            // which must hold round 2's values.
            session.clear();
            Object loaded = session.load(type, id);
            assertNotSame(bean, loaded);
            check(loaded, dao, 2);
            session.delete(loaded);
            assertNull(session.load(type, id));

            // the typed DAO
            bean = type.newInstance();
            fill(bean, dao, 3);
            id = dao.insert(bean);
            fill(bean, dao, 4);
            dao.update(bean);
            // detachAll does the same for the typed DAO, so load reads round 4's values from the
            // table.
            dao.detachAll();
            check(dao.load(id), dao, 4);
            // Each table is expected to hold only this row here; a leftover row would make the
            // count 2.
            assertEquals(1, dao.count());
            dao.deleteByKey(id);
            assertNull(dao.load(id));
            assertEquals(0, dao.count());
        }
        // There must be 21 distinct entities, and getAllDaos must list the same number.
        assertEquals(21, entities.size());
        assertEquals(21, session.getAllDaos().size());
    }

    @Test
    public void identityScopeNoneKeepsNoCache() {
        DaoSession session = session();
        long id = session.insert(new PlateBean(null, "f", "i", "face.bin"));
        // A second session over the same database, with IdentityScopeType.None, keeps no cache.
        // Two loads of one id therefore give two objects, and neither is the one cached by the
        // default session.
        DaoSession none = new DaoMaster(session.getDatabase()).newSession(IdentityScopeType.None);
        PlateBean first = none.load(PlateBean.class, id);
        assertEquals("face.bin", first.getMPlateName());
        assertNotSame(first, none.load(PlateBean.class, id));
        assertNotSame(session.load(PlateBean.class, id), first);
    }

    @Test
    public void plateBeanDalStoresTheParsedMarketList() {
        String json = "[{\"mPlateFile\":\"http://host/w1.bin\",\"mPlateImage\":\"http://host/w1.png\","
                + "\"mPlateName\":\"w1.bin\"},{\"mPlateFile\":\"http://host/w2.bin\","
                + "\"mPlateImage\":\"http://host/w2.png\",\"mPlateName\":\"w2.bin\"}]";
        List<PlateBean> list = new Gson().fromJson(json, new TypeToken<ArrayList<PlateBean>>(){}.getType());
        PlateBeanDAL dal = new PlateBeanDAL();
        // A stale row goes in first, so deleteAll must remove it.
        session().getPlateBeanDao().insert(new PlateBean(null, "old", "old", "old.bin"));
        dal.deleteAll();
        dal.insertOrUpdateAll(list);
        // Storing the list again after changing the second item must update that row rather than
        // add one, so two rows remain.
        list.get(1).mPlateImage = "http://host/w2b.png";
        dal.insertOrUpdateAll(list);
        // clear makes queryAll build new objects from the table instead of returning cached ones.
        session().clear();

        List<PlateBean> rows = dal.queryAll();
        assertEquals(2, rows.size());
        assertEquals("http://host/w1.bin", rows.get(0).mPlateFile);
        assertEquals("w1.bin", rows.get(0).getMPlateName());
        assertEquals("http://host/w2b.png", rows.get(1).mPlateImage);
        assertEquals("w2.bin", rows.get(1).getMPlateName());
        dal.deleteAll();
        assertTrue(dal.queryAll().isEmpty());
    }

    /** Sets every non-key property through its setter to a value made from n. */
    private static void fill(Object bean, AbstractDao<?, ?> dao, int n) throws Exception {
        for (Property p : dao.getProperties()) {
            if (p.primaryKey) continue;
            // The setter name comes from the property name, so property mPlateName gives
            // setMPlateName, taking the property's Java type.
            bean.getClass().getMethod(accessor("set", p), p.type).invoke(bean, value(p, n));
        }
    }

    private static void check(Object bean, AbstractDao<?, ?> dao, int n) throws Exception {
        assertNotNull(bean);
        for (Property p : dao.getProperties()) {
            if (p.primaryKey) continue;
            // Compares each getter's value with what fill sets for round n, naming entity and
            // property on failure.
            Object got = bean.getClass().getMethod(accessor("get", p)).invoke(bean);
            assertEquals(bean.getClass().getSimpleName() + "." + p.name, value(p, n), got);
        }
    }

    private static String accessor(String prefix, Property p) {
        return prefix + Character.toUpperCase(p.name.charAt(0)) + p.name.substring(1);
    }

    /**
     * Values differ per round and per property. In round 2, a property with ordinal 3 gives 203 as
     * int, 2003 as long and 2.375 as double, and a String property x gives "x2". Booleans are true
     * in even rounds, and a Date is n days after the epoch.
     */
    private static Object value(Property p, int n) {
        Class<?> t = p.type;
        if (t == String.class) return p.name + n;
        if (t == Long.class || t == long.class) return (long) n * 1000 + p.ordinal;
        if (t == Integer.class || t == int.class) return n * 100 + p.ordinal;
        if (t == Boolean.class || t == boolean.class) return n % 2 == 0;
        if (t == Double.class || t == double.class) return n + p.ordinal / 8.0;
        if (t == Float.class || t == float.class) return n + p.ordinal / 8f;
        if (t == Date.class) return new Date(n * 86400000L);
        // Any other property type fails the test, so a new column type needs a case here.
        fail("no test value for " + t + " " + p.name);
        return null;
    }
}
