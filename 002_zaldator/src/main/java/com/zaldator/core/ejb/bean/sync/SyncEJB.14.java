package com.zaldator.core.ejb.bean.sync;

import com.zaldator.UserDto;
import com.zaldator.core.share.data.SqlTable;
import com.zaldator.core.share.meta.navmenu.MenuItemConfig;

import java.lang.invoke.CallSite;
import java.lang.invoke.MethodHandles;
import java.lang.invoke.MethodType;
import java.util.Map;
import javax.ejb.Local;
import javax.ejb.Stateless;

/*
 * Call-site invokers: each links its dynamic call lazily through a cached linkage cell
 * and then invokes the linked target.
 */
@Stateless
@Local
public class SyncEJB{
   /**
    * Each invoker reads and fills the cell at its own number plus one, so invoke473 uses 474 and
    * invoke510 uses 511. The index must stay unique per call site, because an invoker reading
    * another's index would get that site, whatever its type. The cells are reached statically, so
    * every instance of this stateless bean shares them.
    */
   private static void invoke473(Object first, Object second) {
      // The null check and the linking below are not locked. Two threads arriving at once may both
      // see null and both call site(). Each then uses the cell returned by keep, not a site it
      // built itself.
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(474);
      if (linked == null) {
         try {
            // MethodHandles.lookup() is evaluated inside SyncEJB, so the lookup carries this
            // class's access rights. Moving this body into another class changes what that lookup
            // can reach.
            linked = SyncEJB.CallSiteLinkage.keep(474, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1jl37tl", callType3()), null);
         } catch (LinkageError error) {
            // Only LinkageError is caught while linking, and it is handed to keep with a null site
            // instead of being thrown here. Any other exception from site() leaves the invoker
            // directly and never goes through pass.
            linked = SyncEJB.CallSiteLinkage.keep(474, null, error);
         }
      }

      // get() sits inside the try, so whatever it throws for a cell kept with a link error goes
      // through pass. So does any throwable from the target, whether checked or not.
      try {
         ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         // The result of pass is thrown, so every failure ends the method abruptly and no return
         // is needed after the catch. Catching Throwable is required because invokeExact declares
         // it.
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static void invoke474(Object first, Object second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(475);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(475, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-rbeo2c", callType3()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(475, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static void invoke475(Object first, Object second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(476);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(476, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1bc8o26", callType3()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(476, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Map invoke476(Object first, Object second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(477);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(477, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-ms6o2d", callType36()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(477, null, error);
         }
      }

      try {
         // invokeExact compares the call's exact type, and the (Map) cast on the result is part of
         // that type. Widening the cast to Object, or passing a differently typed argument, fails
         // with WrongMethodTypeException unless the type from callType36 changes with it.
         return (Map) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke477(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(478);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(478, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9fv7tp", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(478, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static boolean invoke478(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(479);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(479, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", callType22()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(479, null, error);
         }
      }

      try {
         // The (boolean) cast makes the expected return primitive boolean. A Boolean cast would
         // need a descriptor with a reference return type.
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static void invoke479(Object first, String[] second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(480);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(480, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-116ko29", callType45()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(480, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodType callType45() {
      // String[].class must stay in step with invoke479's second parameter. invokeExact compares
      // parameter types exactly, so Object[] or Object here would not match the String[] argument
      // passed there.
      Class[] parameters = new Class[]{Object.class, String[].class};
      // Void.TYPE is primitive void, which matches the statement-form invokeExact in invoke479
      // that has no cast. Void.class would describe a method returning a Void reference and would
      // no longer match that call.
      return MethodType.methodType(Void.TYPE, parameters);
   }

   private static Object invoke480(Object first, Object second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(481);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(481, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "s477to", callType42()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(481, null, error);
         }
      }

      try {
         // Even an Object result needs the explicit (Object) cast, because invokeExact uses the
         // cast to fix the call's return type.
         return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Object invoke481(Object first, Object second, Object third) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(482);
      if (linked == null) {
         try {
            // The same name and descriptor appear in invoke482 and invoke483, but each uses its
            // own cell (482, 483, 484). Each is therefore linked and held separately, and changing
            // one does not relink the others.
            linked = SyncEJB.CallSiteLinkage.keep(482, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1m6d7uf", callType0()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(482, null, error);
         }
      }

      try {
         return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Object invoke482(Object first, Object second, Object third) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(483);
      if (linked == null) {
         try {
            // This shares its name and descriptor with invoke481 and invoke483, but uses cell 483,
            // so it is linked on its own.
            linked = SyncEJB.CallSiteLinkage.keep(483, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1m6d7uf", callType0()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(483, null, error);
         }
      }

      try {
         return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Object invoke483(Object first, Object second, Object third) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(484);
      if (linked == null) {
         try {
            // This shares its name and descriptor with invoke481 and invoke482, but uses cell 484,
            // so it is linked on its own.
            linked = SyncEJB.CallSiteLinkage.keep(484, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1m6d7uf", callType0()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(484, null, error);
         }
      }

      try {
         return (Object) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke484(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(485);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(485, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "ea183c", callType16()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(485, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static void invoke485(Object first, int second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(486);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(486, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1egr83j", callType23()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(486, null, error);
         }
      }

      try {
         ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Long invoke486(long argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(487);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(487, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1hd584h", callType37()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(487, null, error);
         }
      }

      try {
         // The argument is a primitive long and the result a boxed Long, and both kinds are fixed
         // in the exact type. Swapping either one for the other breaks invokeExact unless
         // callType37 changes to match.
         return (Long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke487() {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(488);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(488, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "rnf7tu", callType46()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(488, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static MethodType callType46() {
      // An empty array gives a descriptor with no parameters, which fits invoke487's argument-free
      // invokeExact().
      Class[] parameters = new Class[0];
      // Integer.TYPE is primitive int, which matches the (int) cast in invoke487. Integer.class
      // would need an (Integer) cast there instead, or the call fails on a type mismatch.
      return MethodType.methodType(Integer.TYPE, parameters);
   }

   private static boolean invoke488(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(489);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(489, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pe17tt", callType22()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(489, null, error);
         }
      }

      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke489(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(490);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(490, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "sj84j", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(490, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static long invoke490(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(491);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(491, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1gmp80v", callType8()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(491, null, error);
         }
      }

      try {
         return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static MenuItemConfig invoke491(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(492);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(492, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "41f83u", callType30()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(492, null, error);
         }
      }

      try {
         // The MenuItemConfig cast makes the exact return type MenuItemConfig, so a target
         // returning a supertype or subtype fails at the call.
         return (MenuItemConfig) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke492(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(493);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(493, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-b6mo2s", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(493, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static long invoke493(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(494);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(494, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "m1j834", callType8()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(494, null, error);
         }
      }

      try {
         return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static UserDto invoke494() {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(495);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(495, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "j7n7u7", callType9()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(495, null, error);
         }
      }

      try {
         // This call passes no arguments, and the UserDto cast sets its return type, so the target
         // has to take nothing and return exactly UserDto.
         return (UserDto) ((CallSite) linked.get()).getTarget().invokeExact();
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static long invoke495(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(496);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(496, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", callType8()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(496, null, error);
         }
      }

      try {
         return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static boolean invoke496(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(497);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(497, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "9vf7ts", callType22()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(497, null, error);
         }
      }

      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static long invoke497(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(498);
      if (linked == null) {
         try {
            // This uses the same name and descriptor as invoke495, but cell 498 instead of 496, so
            // the two are linked independently.
            linked = SyncEJB.CallSiteLinkage.keep(498, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "pd580a", callType8()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(498, null, error);
         }
      }

      try {
         return (long) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static boolean invoke498(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(499);
      if (linked == null) {
         try {
            // This uses the same name and descriptor as invoke478, but cell 499 instead of 479, so
            // the two are linked independently.
            linked = SyncEJB.CallSiteLinkage.keep(499, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1cnb829", callType22()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(499, null, error);
         }
      }

      try {
         return (boolean) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke499(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(500);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(500, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1v8n80p", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(500, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke500(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(501);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(501, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-9c0nqu", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(501, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke501(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(502);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(502, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", callType16()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(502, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static SqlTable invoke502(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(503);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(503, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-dnio16", callType15()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(503, null, error);
         }
      }

      try {
         return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static SqlTable invoke503(Object first, Object second) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(504);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(504, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1hs6o14", callType20()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(504, null, error);
         }
      }

      try {
         // The SqlTable cast and the two Object parameters together form the exact call type,
         // which must equal the target's type.
         return (SqlTable) ((CallSite) linked.get()).getTarget().invokeExact(first, second);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke504(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(505);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(505, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "113d7tr", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(505, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke505(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(506);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(506, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "13th47f", callType16()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(506, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke506(Object first, int second, Object third) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(507);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(507, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "nj947l", callType19()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(507, null, error);
         }
      }

      try {
         // The argument order (Object, int, Object) is part of the exact type. Reordering or
         // retyping the parameters here needs the same change in callType19.
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(first, second, third);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke507(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(508);
      if (linked == null) {
         try {
            // This uses the same name and descriptor as invoke501, but cell 508 instead of 502, so
            // the two are linked independently.
            linked = SyncEJB.CallSiteLinkage.keep(508, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-16qsnta", callType16()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(508, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static String invoke508(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(509);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(509, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-32uo5u", callType7()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(509, null, error);
         }
      }

      try {
         return (String) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static Map invoke509(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(510);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(510, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "-1op6o5v", callType35()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(510, null, error);
         }
      }

      try {
         // The raw Map cast fixes the return type as Map. A target typed to return HashMap or
         // Object would not match exactly.
         return (Map) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }

   private static int invoke510(Object argument) {
      SyncEJB.CallSiteLinkage linked = SyncEJB.CallSiteLinkage.cells.get(511);
      if (linked == null) {
         try {
            linked = SyncEJB.CallSiteLinkage.keep(511, SyncEJB.CallSiteLinkage.site(bootstrapHandle(), MethodHandles.lookup(), "1l5t7q0", callType16()), null);
         } catch (LinkageError error) {
            linked = SyncEJB.CallSiteLinkage.keep(511, null, error);
         }
      }

      try {
         return (int) ((CallSite) linked.get()).getTarget().invokeExact(argument);
      } catch (Throwable thrown) {
         throw SyncEJB.CallSiteLinkage.pass(thrown);
      }
   }
}
