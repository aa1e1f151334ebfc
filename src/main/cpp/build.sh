#!/bin/sh
# Builds the HS packet codec's JNI library: build.sh <outdir> gives <outdir>/libhspacket.so
set -e
out="${1:?usage: build.sh <outdir>}"
[ -n "$JAVA_HOME" ] || JAVA_HOME=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p "$out"
gcc -shared -fPIC -O2 -I"$JAVA_HOME/include" -I"$JAVA_HOME/include/linux" \
    -o "$out/libhspacket.so" "$(dirname "$0")/hspacket.c" -lcrypto
