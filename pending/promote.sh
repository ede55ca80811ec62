#!/bin/bash
# Moves each pending file into src/main/java when the build still compiles with it there.
cd "$(dirname "$0")/.."
changed=1
while [ $changed = 1 ]; do
  changed=0
  for f in $(cd pending && find src -name '*.java' -o -name '*.kt'); do
    mkdir -p "$(dirname "$f")"; mv "pending/$f" "$f"
    if mvn -o -q compile > /dev/null 2>&1; then echo "promoted $f"; changed=1
    else mv "$f" "pending/$f"; fi
  done
done
