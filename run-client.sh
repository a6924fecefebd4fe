#!/usr/bin/env bash
# Starts the client in 002_client (it reads img/ from there), looking the server up in the naming
# service on port $1 (1050 by default) of host $2 (this machine by default).
set -e
cd "$(dirname "$0")"
port=${1:-1050}
mvn -q -B -DskipTests package
mvn -q -B -pl 001_mud dependency:build-classpath -Dmdep.outputFile=target/classpath.txt
cd 002_client
exec java -cp "target/classes:../001_mud/target/classes:$(cat ../001_mud/target/classpath.txt)" \
  mud.client.Program -ORBInitialPort "$port" ${2:+-ORBInitialHost "$2"}
