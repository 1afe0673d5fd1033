#!/bin/bash
# Starts the program: MariaDB (Debian's packages) on 127.0.0.1, then WildFly 26.1.3.Final (Maven
# Central) with the WAR deployed, bound to 127.0.0.1. Everything it makes lives under target/.
#   bin/start.sh            build the WAR if missing, start, wait for the deployment
#   bin/stop.sh             stop both
# Settings: DB_PORT (3306), DB_NAME (caw), DB_USER (caw), DB_PASSWORD (caw), HTTP_PORT (8080)
set -euo pipefail
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
RUN="$ROOT/target/run"
WILDFLY_VERSION=26.1.3.Final
JBOSS="$RUN/wildfly-$WILDFLY_VERSION"
DB_PORT="${DB_PORT:-3306}"
DB_NAME="${DB_NAME:-caw}"
DB_USER="${DB_USER:-caw}"
DB_PASSWORD="${DB_PASSWORD:-caw}"
HTTP_PORT="${HTTP_PORT:-8080}"
DB_DIR="$RUN/mariadb"
SOCK="$DB_DIR/mysqld.sock"
mkdir -p "$RUN"

say() { echo "[start] $*"; }

# --- MariaDB -------------------------------------------------------------------------------------
if ! command -v mariadbd >/dev/null 2>&1 && [ ! -x /usr/sbin/mariadbd ]; then
  say "installing MariaDB from Debian's packages"
  SUDO=""; [ "$(id -u)" -ne 0 ] && SUDO=sudo
  $SUDO apt-get update -qq
  DEBIAN_FRONTEND=noninteractive $SUDO apt-get install -y -qq mariadb-server mariadb-client >/dev/null
fi
MARIADBD="$(command -v mariadbd || echo /usr/sbin/mariadbd)"
if [ ! -d "$DB_DIR/data/mysql" ]; then
  say "creating the database files in $DB_DIR/data"
  mkdir -p "$DB_DIR/data"
  mariadb-install-db --no-defaults --user="$(id -un)" --datadir="$DB_DIR/data" \
    --auth-root-authentication-method=socket >"$DB_DIR/install.log" 2>&1
fi
if ! mariadb-admin --no-defaults --socket="$SOCK" -uroot ping >/dev/null 2>&1; then
  say "starting MariaDB on 127.0.0.1:$DB_PORT"
  nohup "$MARIADBD" --no-defaults --user="$(id -un)" --datadir="$DB_DIR/data" --socket="$SOCK" \
    --pid-file="$DB_DIR/mariadb.pid" --port="$DB_PORT" --bind-address=127.0.0.1 \
    --character-set-server=utf8mb4 --collation-server=utf8mb4_unicode_ci --lower-case-table-names=1 \
    --log-error="$DB_DIR/mariadb.log" >/dev/null 2>&1 &
  for _ in $(seq 1 60); do
    mariadb-admin --no-defaults --socket="$SOCK" -uroot ping >/dev/null 2>&1 && break
    sleep 1
  done
fi
mariadb --no-defaults --socket="$SOCK" -uroot <<SQL
CREATE DATABASE IF NOT EXISTS \`$DB_NAME\` CHARACTER SET utf8mb4;
CREATE USER IF NOT EXISTS '$DB_USER'@'127.0.0.1' IDENTIFIED BY '$DB_PASSWORD';
CREATE USER IF NOT EXISTS '$DB_USER'@'localhost' IDENTIFIED BY '$DB_PASSWORD';
GRANT ALL PRIVILEGES ON *.* TO '$DB_USER'@'127.0.0.1' WITH GRANT OPTION;
GRANT ALL PRIVILEGES ON *.* TO '$DB_USER'@'localhost' WITH GRANT OPTION;
FLUSH PRIVILEGES;
SQL
say "MariaDB: 127.0.0.1:$DB_PORT, database $DB_NAME, user $DB_USER; log $DB_DIR/mariadb.log"

# --- WildFly, its JBoss modules and the program's settings ----------------------------------------
fetch() { # groupId:artifactId:version[:type] -> target/run/downloads
  mvn -B -q dependency:copy -Dartifact="$1" -DoutputDirectory="$RUN/downloads" >/dev/null
}
if [ ! -x "$JBOSS/bin/standalone.sh" ]; then
  say "fetching WildFly $WILDFLY_VERSION from Maven Central"
  fetch "org.wildfly:wildfly-dist:$WILDFLY_VERSION:zip"
  (cd "$RUN" && unzip -q -o "downloads/wildfly-dist-$WILDFLY_VERSION.zip")
fi
module() { # name jar dependencies...
  local dir="$JBOSS/modules/${1//.//}/main" deps=""
  mkdir -p "$dir"; cp "$2" "$dir/"
  for d in "${@:3}"; do deps="$deps<module name=\"$d\"/>"; done
  cat >"$dir/module.xml" <<XML
<?xml version="1.0" encoding="UTF-8"?>
<module xmlns="urn:jboss:module:1.9" name="$1">
  <resources><resource-root path="$(basename "$2")"/></resources>
  <dependencies>$deps</dependencies>
</module>
XML
}
if [ ! -f "$JBOSS/modules/mysql/mysql-connector-java8/main/module.xml" ]; then
  say "installing the JDBC driver and the pool as JBoss modules"
  fetch com.mysql:mysql-connector-j:8.4.0
  fetch com.zaxxer:HikariCP:5.1.0
  module mysql.mysql-connector-java8 "$RUN/downloads/mysql-connector-j-8.4.0.jar" javax.api javax.transaction.api
  module com.zaxxer "$RUN/downloads/HikariCP-5.1.0.jar" javax.api org.slf4j
fi
if [ ! -f "$JBOSS/modules/com/h2database/h2/main/module.xml" ]; then
  # DataSourceEJB builds QEBI's H2 pools from this module; it takes the place of WildFly's own (1.4.197),
  # which lacks the database members H2Lib reads (Database.getStore).
  say "installing the H2 driver as a JBoss module"
  fetch com.h2database:h2:1.4.200
  module com.h2database.h2 "$RUN/downloads/h2-1.4.200.jar" javax.api javax.transaction.api
fi
if [ ! -f "$JBOSS/modules/org/libreoffice/main/module.xml" ]; then
  say "installing the LibreOffice UNO classes as a JBoss module"
  fetch org.libreoffice:libreoffice:7.6.7
  module org.libreoffice "$RUN/downloads/libreoffice-7.6.7.jar" javax.api
fi
# The settings the program reads from the server's home (CawConfig.getJbossPath).
mkdir -p "$JBOSS/config/ds/mysql"
cat >"$JBOSS/config/ds/mysql/caw.properties" <<PROPS
caw.name=caw
dataSource.serverName=127.0.0.1
dataSource.portNumber=$DB_PORT
dataSource.databaseName=$DB_NAME
dataSource.user=$DB_USER
dataSource.password=$DB_PASSWORD
PROPS
# QEBI's H2 pools (DataSourceEJB.initH2Ds): H2Lib gives each its URL, a database under
# caw.file.app.path/h2_skipDelete.
mkdir -p "$JBOSS/config/ds/h2"
cat >"$JBOSS/config/ds/h2/h2.properties" <<PROPS
dataSourceClassName=org.h2.jdbcx.JdbcDataSource
PROPS
# Where the program writes its files (CawLib.getPath_Jboss) and its documents (getPath_DbShare).
mkdir -p "$RUN/app" "$RUN/appDoc"
cat >"$JBOSS/config/cawserver.properties" <<PROPS
caw.client.code=$DB_NAME
caw.file.app.path=$RUN/app
caw.fileData.appDoc.path=$RUN/appDoc
caw.main.server=true
caw.database.allowInit=true
caw.database.autoupdate=true
caw.sch.quartz=true
PROPS

# --- the WAR -------------------------------------------------------------------------------------
WAR="$ROOT/modules/web/target/caw.war"
if [ ! -f "$WAR" ]; then
  say "building the WAR"
  (cd "$ROOT" && mvn -B -q package -DskipTests)
fi
rm -f "$JBOSS/standalone/deployments/caw.war".*
cp "$WAR" "$JBOSS/standalone/deployments/caw.war"

# --- start ---------------------------------------------------------------------------------------
LOG="$JBOSS/standalone/log/server.log"
if [ -f "$RUN/wildfly.pid" ] && kill -0 "$(cat "$RUN/wildfly.pid")" 2>/dev/null; then
  say "WildFly already runs (pid $(cat "$RUN/wildfly.pid")): redeploying"
else
  rm -f "$LOG"
  say "starting WildFly on 127.0.0.1:$HTTP_PORT"
  JAVA_OPTS="-Xms256m -Xmx3g -XX:MaxMetaspaceSize=1g -Djava.net.preferIPv4Stack=true -Djava.awt.headless=true \
    -Djboss.modules.system.pkgs=org.jboss.byteman" LAUNCH_JBOSS_IN_BACKGROUND=1 JBOSS_PIDFILE="$RUN/wildfly.pid" nohup "$JBOSS/bin/standalone.sh" \
    -b 127.0.0.1 -bmanagement 127.0.0.1 -Djboss.http.port="$HTTP_PORT" >"$RUN/wildfly.out" 2>&1 &
fi
for _ in $(seq 1 300); do
  ls "$JBOSS/standalone/deployments/caw.war".{deployed,failed} >/dev/null 2>&1 && break
  if [ -f "$RUN/wildfly.pid" ] && ! kill -0 "$(cat "$RUN/wildfly.pid")" 2>/dev/null; then break; fi
  sleep 1
done
if [ -f "$JBOSS/standalone/deployments/caw.war.deployed" ]; then
  say "deployed: http://127.0.0.1:$HTTP_PORT/caw/rfws"
else
  say "the deployment did not come up; the start ended at:"
  grep -E "ERROR|reg info|Exception:" "$LOG" 2>/dev/null | grep -m 5 -v "^\s*at " || true
fi
say "WildFly log: $LOG"
