#!/bin/sh
# Starts the API stand-in (stubs/) on a free local port and the app under Robolectric against it,
# and prints what the casas screen shows. Run after the build: sh iniciar.sh [idioma] [data file]
set -e
rm -f target/servidor.txt
java stubs/ServidorCasas.java 0 "${2:-stubs/casas.properties}" > target/servidor.txt &
servidor=$!
trap 'kill $servidor' EXIT
until [ -s target/servidor.txt ]; do sleep 0.2; done
mvn -q -B surefire:test -Dtest=Lanzador -Didioma="${1:-es}" -Dapi.url="$(head -n 1 target/servidor.txt)"
