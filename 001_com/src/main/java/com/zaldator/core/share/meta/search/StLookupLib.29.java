package com.zaldator.core.share.meta.search;

import com.zaldator.core.share.meta.mess.MessInfo;
import com.zaldator.core.share.meta.pattern.CawPattern;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.util.List;

/**
 * Every method here has one shape. It looks up a numbered cell, links the site on first use, then
 * calls the linked target with invokeExact. The cell number is always the method's suffix plus
 * one, so linkedCall999 uses cell 1000 and linkedCall1037 uses cell 1038. A new method must take a
 * cell number that no other method uses, or it would pick up a site linked for a different type.
 */
public class StLookupLib {

    // Each call site is linked on first use and kept in its cell; a linkage error is kept in the cell as well.
    private static boolean linkedCall999(Object p0)
    {
        // A null cell means this site has not been linked yet. Nothing locks the check and the
        // keep, so two threads that both find the cell null will both link and both call keep.
        CallLinkage linked = CallLinkage.cells.get(1000);

        if(linked == null)
        {
            try
            {
                // Only a LinkageError is caught and stored. Any other throwable from site or
                // bootstrapHandle escapes before keep runs, so the cell stays null and the next
                // call tries to link again.
                linked = CallLinkage.keep(1000,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"rt15ue",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1000,null, t);
            }
        }

        try
        {
            // invokeExact needs the call's static type to equal the target's type exactly. Here
            // that means one Object argument and a primitive boolean result. Casting to Boolean or
            // Object instead would throw a WrongMethodTypeException at run time, not a compile
            // error.
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            // invokeExact declares Throwable, so everything it raises lands here. The method
            // throws the value that pass returns rather than just calling pass, so the compiler
            // knows no path leaves without a result.
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Links the same name and type as linkedCall1001 but keeps its own cell 1001, so the two sites
     * are linked and stored separately.
     */
    private static boolean linkedCall1000(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1001);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1001,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-goeqm8",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1001,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Cell 1002; same name and type as cell 1001, linked on its own.
     */
    private static boolean linkedCall1001(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1002);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1002,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-goeqm8",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1002,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1002(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1003);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1003,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"2ap5ve",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1003,null, t);
            }
        }

        try
        {
            // The String cast is part of the exact call type; one Object in, String out.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1003(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1004);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1004,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"2ap5ve",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1004,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1004(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1005);

        if(linked == null)
        {
            try
            {
                // Same one-Object-to-String type as cells 1003 and 1004 but a different site name,
                // so sharing a type does not make sites interchangeable.
                linked = CallLinkage.keep(1005,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1ueaq34",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1005,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1005(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1006);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1006,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"rt15ue",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1006,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static void linkedCall1006(Object p0 , Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1007);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1007,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"v1p5a4",methodType25()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1007,null, t);
            }
        }

        // No cast on this call, so the exact type the call presents returns void and takes two
        // Object arguments. Adding a cast would change that type and no longer match.
        try
        {
             ( (CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1007(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1008);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1008,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"rt15ue",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1008,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * The two boolean parameters must stay primitive. Boxing them would change the type that
     * invokeExact presents.
     */
    private static String linkedCall1008(Object p0,Object p1,boolean p2, boolean p3)
    {
        CallLinkage linked = CallLinkage.cells.get(1009);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1009,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1cj2q30",methodType57()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1009,null, t);
            }
        }

        try
        {
            // The argument order Object, Object, boolean, boolean is positional and has to match
            // the site's type in the same order.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1,p2,p3);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static CawPattern linkedCall1009(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1010);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1010,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-18p6qds",methodType30()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1010,null, t);
            }
        }

        try
        {
            // The CawPattern cast must be exactly the site's return type; a supertype cast would
            // not match under invokeExact.
            return (CawPattern) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1010(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1011);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1011,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"ebv5t4",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1011,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1011(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1012);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1012,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"65558d",methodType15()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1012,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1012(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1013);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1013,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-pipvj",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1013,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Same name and type as cell 1009, but with its own cell 1014.
     */
    private static String linkedCall1013(Object p0,Object p1,boolean p2, boolean p3)
    {
        CallLinkage linked = CallLinkage.cells.get(1014);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1014,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1cj2q30",methodType57()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1014,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1,p2,p3);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static int linkedCall1014(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1015);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1015,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"s2t5su",methodType10()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1015,null, t);
            }
        }

        try
        {
            // The result is cast to primitive int, not Integer, because that is part of the exact
            // type.
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1015(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1016);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1016,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-19ceq3i",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1016,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1016(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1017);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1017,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1t3qq3a",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1017,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static boolean linkedCall1017(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1018);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1018,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"36d5t3",methodType4()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1018,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static int linkedCall1018(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1019);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1019,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"s2t5su",methodType10()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1019,null, t);
            }
        }

        try
        {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Returns a raw List. The cast must name List itself, since a subtype or supertype would
     * change the exact type.
     */
    private static List linkedCall1019(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1020);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1020,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"u295ub",methodType18()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1020,null, t);
            }
        }

        try
        {
            return (List) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Takes no arguments, so invokeExact is called with none and the site's type must take none as
     * well.
     */
    private static MessInfo linkedCall1020()
    {
        CallLinkage linked = CallLinkage.cells.get(1021);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1021,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"a4r5vf",methodType17()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1021,null, t);
            }
        }

        try
        {
            // The only result here is a MessInfo; with nothing passed in, every call links and
            // calls the same zero-argument site in cell 1021.
            return (MessInfo) ((CallSite) linked.get()).getTarget().invokeExact();
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Two Object arguments and a boolean result, as in cell 1012, but with a different site name.
     */
    private static boolean linkedCall1021(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1022);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1022,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-1kaapua",methodType15()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1022,null, t);
            }
        }

        try
        {
            return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1022(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1023);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1023,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1275v0",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1023,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1023(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1024);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1024,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"4d559l",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1024,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * One of four methods, using cells 1025, 1026, 1034 and 1035, that link the same name and
     * type. Each keeps its own cell.
     */
    private static StringBuilder linkedCall1024(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1025);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1025,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"5kf59j",methodType12()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1025,null, t);
            }
        }

        try
        {
            // The StringBuilder cast is the exact return type that the call presents.
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static StringBuilder linkedCall1025(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1026);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1026,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"5kf59j",methodType12()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1026,null, t);
            }
        }

        try
        {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1026(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1027);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1027,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1v9h5ug",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1027,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Mixed argument kinds: one Object, then two primitive ints, passed in that order.
     */
    private static String linkedCall1027(Object p0,int p1,int p2)
    {
        CallLinkage linked = CallLinkage.cells.get(1028);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1028,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"gm361b",methodType6()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1028,null, t);
            }
        }

        try
        {
            // All three arguments go through unboxed. Passing Integer values would change the
            // exact type and fail at run time.
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1,p2);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Same name and type as cell 1024; this method keeps its own cell 1029.
     */
    private static String linkedCall1028(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1029);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1029,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1275v0",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1029,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * One Object in, int out, on a site name that cell 1032 also uses.
     */
    private static int linkedCall1029(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1030);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1030,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-pnmpu5",methodType10()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1030,null, t);
            }
        }

        try
        {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1030(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1031);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1031,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1275v0",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1031,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static int linkedCall1031(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1032);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1032,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"-pnmpu5",methodType10()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1032,null, t);
            }
        }

        try
        {
            return (int) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1032(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1033);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1033,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"4d559l",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1033,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static StringBuilder linkedCall1033(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1034);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1034,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"5kf59j",methodType12()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1034,null, t);
            }
        }

        try
        {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static StringBuilder linkedCall1034(Object p0,Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1035);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1035,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"5kf59j",methodType12()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1035,null, t);
            }
        }

        try
        {
            return (StringBuilder) ((CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    private static String linkedCall1035(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1036);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1036,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1v9h5ug",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1036,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Like cell 1007, a void site taking two Objects, but with its own site name in cell 1037.
     */
    private static void linkedCall1036(Object p0 , Object p1)
    {
        CallLinkage linked = CallLinkage.cells.get(1037);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1037,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"1blf5a0",methodType25()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1037,null, t);
            }
        }

        // No cast, because the target returns void; the exact type takes two Objects and returns
        // nothing.
        try
        {
            ( (CallSite) linked.get()).getTarget().invokeExact(p0,p1);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

    /**
     * Same name and type as cells 1024 and 1033; this is the last cell in the run, number 1038.
     */
    private static String linkedCall1037(Object p0)
    {
        CallLinkage linked = CallLinkage.cells.get(1038);

        if(linked == null)
        {
            try
            {
                linked = CallLinkage.keep(1038,CallLinkage.site(bootstrapHandle(),MethodHandles.lookup(),"4d559l",methodType9()),null);
            }
            catch(LinkageError t)
            {
                linked = CallLinkage.keep(1038,null, t);
            }
        }

        try
        {
            return (String) ((CallSite) linked.get()).getTarget().invokeExact(p0);
        }
        catch(Throwable e )
        {
            throw CallLinkage.pass(e);
        }

    }

}
