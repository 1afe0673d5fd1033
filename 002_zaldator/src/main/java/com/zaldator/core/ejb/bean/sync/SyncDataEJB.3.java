package com.zaldator.core.ejb.bean.sync;

import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.localinterface.SyncDataLocal;
import com.zaldator.core.share.restful.SyncDataRestful;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.sql.PreparedStatement;
import java.util.Iterator;
import javax.ejb.Local;
import javax.ejb.Stateless;

/**
 * Stateless session bean published through two local views, SyncDataLocal and SyncDataRestful. The
 * container may pool instances, but every helper below is static, so all instances in this class
 * loader share the same cells.
 */
@Stateless
@Local({SyncDataLocal.class, SyncDataRestful.class})
public class SyncDataEJB implements SyncDataLocal, SyncDataRestful {

    // Each stub links its call site on first use and caches it, or the linkage error, in its own cell.
    private static StringBuffer linkSite11(Object arg0, Object arg1) {
        // Cell numbers run one above the stub's own number: linkSite11 uses cell 12 and linkSite45
        // uses cell 46. Reusing another stub's number would make two stubs share a call site, so a
        // new stub needs a cell no other stub uses.
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(12);
        if (linnk == null) {
            try {
                // Only a LinkageError is caught here. Any other throwable raised while building
                // the site leaves this method before anything is stored, so the cell stays empty
                // and the next call tries again.
                linnk = CallSiteLinkage.keep(12, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                // A link failure is stored with a null site, so later calls find the cell filled
                // and do not run the bootstrap again.
                linnk = CallSiteLinkage.keep(12, null, x);
            }
        }
        try {
            // invokeExact needs the static types at this call to match the site's MethodType
            // exactly: two Object arguments and a StringBuffer result. Changing this cast or an
            // argument's static type fails at run time with WrongMethodTypeException, not at
            // compile time.
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            // invokeExact declares Throwable, but these stubs declare no checked exceptions. pass
            // must therefore return an unchecked throwable. Writing "throw" in front also tells
            // the compiler that this path ends here.
            throw CallSiteLinkage.pass(x);
        }
    }

    // Same name string and type as linkSite11, but it keeps a separate cell (13). Each call site
    // is linked and cached on its own even when the bootstrap inputs are identical.
    private static StringBuffer linkSite12(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(13);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(13, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(13, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite13(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(14);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(14, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(14, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite14(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(15);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(15, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(15, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite15(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(16);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(16, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(16, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite16(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(17);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(17, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(17, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite17(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(18);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(18, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(18, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite18(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(19);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(19, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(19, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite19(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(20);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(20, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(20, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite20(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(21);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(21, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(21, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite21(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(22);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(22, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(22, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static StringBuffer linkSite22(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(23);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(23, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1br6nto", methodType4()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(23, null, x);
            }
        }
        try {
            return (StringBuffer) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // One Object in, String out, using methodType5. The cast to String and the single Object
    // argument must stay in step with that type.
    private static String linkSite23(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(24);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(24, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1ob827", methodType5()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(24, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Builds (Object)String. It is called only while a cell is empty, so a fresh MethodType per
    // link is not built again on every call.
    private static MethodType methodType5() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class};
        return MethodType.methodType(String.class, ar);
    }

    // Boolean result through methodType2. The cast to boolean has to stay primitive, because a
    // Boolean cast would not match the exact type.
    private static boolean linkSite24(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(25);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(25, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodType2()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(25, null, x);
            }
        }
        try {
            return (boolean) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static boolean linkSite25(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(26);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(26, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodType2()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(26, null, x);
            }
        }
        try {
            return (boolean) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // The stub returns void, so invokeExact is called as a bare statement. Adding a cast or
    // assigning the result would change the expected type and break the exact match.
    private static void linkSite26(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(27);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(27, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1pmr82b", methodType1()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(27, null, x);
            }
        }
        try {
            ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Shares its name string and methodType5 with linkSite43 but uses cell 28, separate from that
    // stub's cell 44.
    private static String linkSite27(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(28);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(28, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodType5()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(28, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Returns StringBuilder, not StringBuffer like linkSite11 to linkSite22. The two groups use
    // different types (methodType6 and methodType4) and cannot be swapped.
    private static StringBuilder linkSite28(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(29);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(29, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType6()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(29, null, x);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // (Object, Object)StringBuilder. linkSite28, linkSite29, linkSite44 and linkSite45 all depend
    // on it, so changing it changes all four sites.
    private static MethodType methodType6() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class, Object.class};
        return MethodType.methodType(StringBuilder.class, ar);
    }

    private static StringBuilder linkSite29(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(30);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(30, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType6()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(30, null, x);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // The result is typed as java.sql.PreparedStatement from two Object arguments. The stub only
    // passes the object through and adds no resource handling of its own.
    private static PreparedStatement linkSite30(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(31);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(31, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1tun82i", methodType7()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(31, null, x);
            }
        }
        try {
            return (PreparedStatement) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // (Object, Object)PreparedStatement. Only linkSite30 uses it.
    private static MethodType methodType7() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class, Object.class};
        return MethodType.methodType(PreparedStatement.class, ar);
    }

    // Returns a SqlTable from one Object. linkSite37 links the same name and type in its own cell
    // 38.
    private static SqlTable linkSite31(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(32);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(32, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-137ontf", methodType8()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(32, null, x);
            }
        }
        try {
            return (SqlTable) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static MethodType methodType8() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class};
        return MethodType.methodType(SqlTable.class, ar);
    }

    // Two arguments and a void result, so, like linkSite26, the call below is a statement with no
    // cast.
    private static void linkSite32(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(33);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(33, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "tnr82g", methodType9()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(33, null, x);
            }
        }
        try {
            ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Void.TYPE is the primitive void class. The boxed Void class would give a different
    // MethodType that no longer matches a call made without a result.
    private static MethodType methodType9() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class, Object.class};
        return MethodType.methodType(Void.TYPE, ar);
    }

    // The result is the raw Iterator type, to match methodType10. A generic Iterator<T> would
    // erase to the same type, but a different interface would not match.
    private static Iterator linkSite33(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(34);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(34, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkinth", methodType10()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(34, null, x);
            }
        }
        try {
            return (Iterator) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // (Object)Iterator. Used by linkSite33 (cell 34) and linkSite38 (cell 39).
    private static MethodType methodType10() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class};
        return MethodType.methodType(Iterator.class, ar);
    }

    // The middle parameter is a primitive int. A caller holding an Integer is unboxed by the
    // compiler at this stub's boundary, so the exact call below still sees int.
    private static String linkSite34(Object arg0, int arg1, Object arg2) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(35);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(35, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", methodType11()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(35, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // (Object, int, Object)String. Integer.TYPE stands for primitive int, and using Integer.class
    // instead would stop linkSite34, linkSite40 and linkSite41 from matching.
    private static MethodType methodType11() {
        Class<?>[] ar;
        ar = new Class<?>[]{Object.class, Integer.TYPE, Object.class};
        return MethodType.methodType(String.class, ar);
    }

    // Primitive int result through methodType3. The (int) cast must stay primitive for invokeExact
    // to match.
    private static int linkSite35(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(36);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(36, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", methodType3()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(36, null, x);
            }
        }
        try {
            return (int) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Same name and type as linkSite24, linkSite25 and linkSite42, each with its own cell (37
    // here).
    private static boolean linkSite36(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(37);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(37, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodType2()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(37, null, x);
            }
        }
        try {
            return (boolean) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Same name and methodType8 as linkSite31, linked separately in cell 38.
    private static SqlTable linkSite37(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(38);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(38, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-137ontf", methodType8()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(38, null, x);
            }
        }
        try {
            return (SqlTable) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static Iterator linkSite38(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(39);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(39, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-qkinth", methodType10()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(39, null, x);
            }
        }
        try {
            return (Iterator) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static int linkSite39(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(40);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(40, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", methodType3()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(40, null, x);
            }
        }
        try {
            return (int) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Same name and methodType11 as linkSite34 and linkSite41. The three sites, in cells 35, 41
    // and 42, are linked independently.
    private static String linkSite40(Object arg0, int arg1, Object arg2) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(41);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(41, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", methodType11()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(41, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static String linkSite41(Object arg0, int arg1, Object arg2) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(42);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(42, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-3mantb", methodType11()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(42, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1, arg2);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static boolean linkSite42(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(43);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(43, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", methodType2()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(43, null, x);
            }
        }
        try {
            return (boolean) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    private static String linkSite43(Object arg0) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(44);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(44, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1nfr82c", methodType5()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(44, null, x);
            }
        }
        try {
            return (String) ((CallSite) linnk.get()).getTarget().invokeExact(arg0);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Same name and methodType6 as linkSite28, linkSite29 and linkSite45, cached in cell 45.
    private static StringBuilder linkSite44(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(45);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(45, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType6()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(45, null, x);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

    // Last stub. It uses cell 46, the highest cell number used in this class.
    private static StringBuilder linkSite45(Object arg0, Object arg1) {
        CallSiteLinkage linnk = CallSiteLinkage.cells.get(46);
        if (linnk == null) {
            try {
                linnk = CallSiteLinkage.keep(46, CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "67v82d", methodType6()), null);
            } catch (LinkageError x) {
                linnk = CallSiteLinkage.keep(46, null, x);
            }
        }
        try {
            return (StringBuilder) ((CallSite) linnk.get()).getTarget().invokeExact(arg0, arg1);
        } catch (Throwable x) {
            throw CallSiteLinkage.pass(x);
        }
    }

}
