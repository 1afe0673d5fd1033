#!/bin/bash
# Stops what bin/start.sh started: WildFly, then the MariaDB instance under target/run.
ROOT="$(cd "$(dirname "$0")/.." && pwd)"
RUN="$ROOT/target/run"
stop_pid() { # name pidfile
  [ -f "$2" ] || return 0
  local pid; pid="$(cat "$2")"
  if kill -0 "$pid" 2>/dev/null; then
    echo "[stop] stopping $1 (pid $pid)"
    kill "$pid"
    for _ in $(seq 1 60); do kill -0 "$pid" 2>/dev/null || break; sleep 1; done
    kill -9 "$pid" 2>/dev/null || true
  fi
  rm -f "$2"
}
stop_pid WildFly "$RUN/wildfly.pid"
stop_pid MariaDB "$RUN/mariadb/mariadb.pid"
